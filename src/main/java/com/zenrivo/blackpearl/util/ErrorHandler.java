/*
 * Turns a caught Throwable into a log line, a stack trace and, depending on its type, a toast or a
 * logout. Authorization errors log the user out, disconnects show a network message, and other
 * errors may show the exception's own text or the caller's message.
 */
package com.zenrivo.blackpearl.util;

import com.zenrivo.baselib.exception.AuthorizeException;
import com.zenrivo.baselib.exception.CommonException;
import com.zenrivo.baselib.exception.DisconnectException;
import com.zenrivo.baselib.exception.SuccessException;
import com.zenrivo.blackpearl.MyApplication;

import app.common.LogoutHelper;
import id.lovenovel.R;

public class ErrorHandler {

    public static void handle(Throwable error){
        // With no message, an error that is neither an authorization nor a disconnect error shows
        // a toast only if it is a CommonException; anything else is just logged.
        handleError(error, null, false);
    }

    public static void handleWithMessage(Throwable error, String message){
        handleError(error, message, false);
    }

    public static void handleError(Throwable error, String message, boolean forceLogout){

        // The error must be non-null, since getMessage runs before any type check; a null message
        // is logged as the text null.
        com.orhanobut.logger.Logger.d(message + " error:" + error.getMessage());
        error.printStackTrace();
        if (error instanceof AuthorizeException){
            // Not authorized: log out and ask to sign in again
            LogoutHelper.INSTANCE.logout(MyApplication.instance, true, forceLogout);
            ToastHelper.INSTANCE.showMessage(MyApplication.instance.getString(R.string.sign_in_again), false, false);
        } else if (error instanceof DisconnectException){
            ToastHelper.INSTANCE.showMessage(MyApplication.instance.getString(R.string.check_network), false, false);
        } else if (error instanceof SuccessException || message == null){
            if (error instanceof CommonException){
                CommonException commonException = (CommonException) error;
                // Code 996 replaces the server text with the fixed new-version tip; any other code
                // shows the exception's localized message.
                if (commonException.getCode() == 996) {
                    ToastHelper.INSTANCE.showMessage(MyApplication.instance.getString(R.string.new_version_tip), false, false);
                } else {
                    ToastHelper.INSTANCE.showMessage(error.getLocalizedMessage(), false, false);
                }
            }
        } else {
            // Handle Others
            ToastHelper.INSTANCE.showMessage(message, false, false);
        }
    }
}
