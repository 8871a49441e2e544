package sdk.account.core.internal.model;

/** An account as the account SDK keeps it. */
public class AccountInfo {
    public int status;
    public int kind;
    public String name;
    public String description;
    public String extraData;
}
