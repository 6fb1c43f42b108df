/*
 * Copies the CleverTap attribution identifier into Branch request metadata under the key
 * "$clevertap_attribution_id", so Branch requests made after sync carry it.
 */
package pl.brilevio.kuponi.branch;

import io.branch.referral.Branch;

import pl.brilevio.kuponi.data.analytics.CleverTapProfile;

public class BranchAttributionSync {
    private final Branch branch;
    private final CleverTapProfile profile;

    public BranchAttributionSync(Branch branch, CleverTapProfile profile) {
        this.branch = branch;
        this.profile = profile;
    }

    public void sync() {
        sendAttributionId();
    }

    private void sendAttributionId() {
        // A profile made with the no-argument constructor holds no CleverTap instance, and then
        // sync sets nothing.
        if (profile.getCleverTap() != null) {
            branch.setRequestMetadata("$clevertap_attribution_id", profile.getCleverTap().getCleverTapAttributionIdentifier());
        }
    }
}
