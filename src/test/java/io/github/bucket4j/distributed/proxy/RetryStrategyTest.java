/*
 * Checks that a RetryStrategy decides from the attempt count and elapsed time in RetryMetadata,
 * and that elapsed time stays correct when the nanosecond counter wraps.
 */
package io.github.bucket4j.distributed.proxy;

import static org.junit.Assert.*;

import io.github.bucket4j.distributed.proxy.RetryStrategy.RetryMetadata;
import org.junit.Test;

public class RetryStrategyTest {

    @Test
    public void policyDecidesFromAttemptNumberAndElapsedTime() {
        RetryStrategy strategy = m -> m.getAttemptNumber() < 3 && m.getElapsedTimeNanos() < 1_000_000_000L;

        assertTrue(strategy.shouldRetry(new RetryMetadata(2, "key", 100L, 500_000_100L)));
        assertFalse(strategy.shouldRetry(new RetryMetadata(3, "key", 100L, 500_000_100L)));
        // Elapsed is 1_000_000_100 minus 100, exactly one second, so the strict less-than check
        // fails.
        assertFalse(strategy.shouldRetry(new RetryMetadata(2, "key", 100L, 1_000_000_100L)));
    }

    @Test
    public void elapsedTimeSurvivesWrapOfNanosecondCounter() {
        // (Long.MIN_VALUE + 5) minus (Long.MAX_VALUE - 10) overflows in two's complement to 16.
        assertEquals(16L, new RetryMetadata(1, "key", Long.MAX_VALUE - 10, Long.MIN_VALUE + 5).getElapsedTimeNanos());
    }
}
