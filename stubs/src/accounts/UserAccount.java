/*
 * Holds only the seven strings that SessionManager reads back from AccountManager, with no auth or
 * refresh token, unlike the SDK's UserAccount, which also carries those tokens.
 */
package accounts;

import java.util.Objects;

/**
 * Stand-in for the maker's SDK user account (imported here as accounts.UserAccount): the signed-in
 * user as read back from Android's AccountManager by SessionManager.
 */
public class UserAccount {
    private final String accountName;
    private final String userId;
    private final String orgId;
    private final String username;
    private final String displayName;
    private final String instanceUrl;
    private final String photoUrl;

    public UserAccount(String accountName, String userId, String orgId, String username, String displayName, String instanceUrl, String photoUrl) {
        this.accountName = accountName;
        this.userId = userId;
        this.orgId = orgId;
        this.username = username;
        this.displayName = displayName;
        this.instanceUrl = instanceUrl;
        this.photoUrl = photoUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getInstanceUrl() {
        return instanceUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /** Suffix of the user's own preference files. */
    public String prefsSuffix() {
        return "_" + orgId + "_" + userId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserAccount && Objects.equals(userId, ((UserAccount) o).userId)
                && Objects.equals(orgId, ((UserAccount) o).orgId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, orgId);
    }
}
