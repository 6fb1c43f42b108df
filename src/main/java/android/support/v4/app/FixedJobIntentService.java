package android.support.v4.app;

import android.content.Intent;

/**
 * JobIntentService whose queue survives two platform faults on Android O and later: dequeueWork
 * may throw SecurityException when the job was already stopped, and completing a work item whose
 * job is gone throws IllegalArgumentException. Both end only the current item, not the process.
 * It sits in the support package because dequeueWork and GenericWorkItem are package-private.
 */
public abstract class FixedJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        GenericWorkItem workItem;
        try {
            workItem = super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
        return workItem == null ? null : new FixedWorkItem(workItem);
    }

    private static final class FixedWorkItem implements GenericWorkItem {

        private final GenericWorkItem workItem;

        FixedWorkItem(GenericWorkItem workItem) {
            this.workItem = workItem;
        }

        @Override
        public Intent getIntent() {
            return workItem.getIntent();
        }

        @Override
        public void complete() {
            try {
                workItem.complete();
            } catch (IllegalArgumentException e) {
                // the job was already finished by the system
            }
        }
    }
}
