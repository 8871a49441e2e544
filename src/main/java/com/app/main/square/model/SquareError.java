/*
 * Carries an error code and message; toString prints them only when hasError is true.
 */
package com.app.main.square.model;

public final class SquareError {

    public boolean hasError;
    public int errCode;
    public String errorMsg;



    public SquareError(int errCode, String errorMsg) {

        this.errCode = errCode;
        this.errorMsg = errorMsg;

    }

    @Override
    public String toString() {
        // hasError starts false and the constructor leaves it unset, so the detailed form appears
        // only after a caller assigns it.
        if (hasError) {
            return "SquareError{" +
                    "errCode=" + errCode +
                    ", errMsg='" + errorMsg + '\'' +
                    ", hashCode='" + super.toString() + '\'' +
                    '}';
        } else {
            return super.toString();
        }
    }
}
