// Stand-in for the Branch SDK's BranchError (not served); the stand-in Branch never reports one.
package io.branch.referral;

public class BranchError {
}
