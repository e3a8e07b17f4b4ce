package com.bralevex.davai.api;

import java.io.IOException;

/**
 * API Exception
 */
public class APIException extends IOException{

    /**
     * Message text
     *
     * @return Message text
     */
    @Override
    public String getMessage() {
        // The same message is returned whatever the cause.
        return "Oops, something went wrong.";
    }
}
