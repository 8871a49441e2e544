package app.account.core.sdk.model;

/** The result of a direct WeChat sign-in request. */
public class Tag {
}
