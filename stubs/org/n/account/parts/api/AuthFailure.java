// Stand-in for org.n.account.parts.api.AuthFailure of the n-account SDK (served by no registry):
// an authentication failure with its cause.
package org.n.account.parts.api;

public class AuthFailure extends Exception {
    public AuthFailure(Throwable cause) {
        super(cause);
    }
}
