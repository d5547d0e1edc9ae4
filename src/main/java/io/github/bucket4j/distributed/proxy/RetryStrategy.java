/*
 * Defines a pluggable retry decision: an implementation gets an immutable snapshot of attempt
 * number, bucket key and two nanosecond timestamps, and returns a boolean.
 */
package io.github.bucket4j.distributed.proxy;

@FunctionalInterface
public interface RetryStrategy {

    /**
     * Being the only abstract method, it lets a lambda serve as the strategy.
     */
    boolean shouldRetry(RetryMetadata metadata);

    class RetryMetadata {

        private final int attemptNumber;
        private final Object bucketKey;
        private final long startTimeNanos;
        private final long currentTimeNanos;

        public RetryMetadata(int attemptNumber, Object bucketKey, long startTimeNanos, long currentTimeNanos) {
            this.attemptNumber = attemptNumber;
            this.bucketKey = bucketKey;
            this.startTimeNanos = startTimeNanos;
            this.currentTimeNanos = currentTimeNanos;
        }

        public int getAttemptNumber() {
            return attemptNumber;
        }

        public Object getBucketKey() {
            return bucketKey;
        }

        public long getStartTimeNanos() {
            return startTimeNanos;
        }

        public long getCurrentTimeNanos() {
            return currentTimeNanos;
        }

        /**
         * Computed on each call, not stored; for example, start 1000 and current 4500 give 3500,
         * and nothing stops a negative result.
         */
        public long getElapsedTimeNanos() {
            return currentTimeNanos - startTimeNanos;
        }
    }

}
