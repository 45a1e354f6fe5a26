package com.dalnera.level;

/** after 3 seconds, clears the first-coin flag so the next hit gives the last coin */
final class ClearFlagCallback implements org.andengine.b.b.b.a_2 {
        final PickupBlock pickup;

        ClearFlagCallback(PickupBlock block) {
                pickup = block;
        }

        /**
         * Only clears the flag, so several overlapping 3-second timers end with the same result.
         */
        @Override
        public final void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                pickup.firstCoin = false;
        }
}
