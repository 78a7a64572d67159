/*
 * Callbacks a screen implements for RequestHandler; each answered request ends in successResponse
 * or errorResponse with the caller's flag.
 */
package com.dalviria.bairavaa.network;

import org.json.JSONObject;

/**
 * Answer callback of RequestHandler; flag is the one the request was sent with.
 */
public interface ResponseListener {

    void successResponse(JSONObject jsonObject, int flag);

    void errorResponse(String errorResponse, int flag);

    void removeProgress(boolean hideFlag);
}
