/*
 * Turns a response body into an org.json JSONObject by reading it whole as a string, then casts it
 * to T unchecked; it yields null when the text isn't valid JSON.
 */
package com.welsalio.anquanle.api;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Converter to support Json.
 *
 * @param <T> Type of conversion.
 */
final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return (T) new JSONObject(value.string());
        } catch (JSONException e) {
            return null;
        }
    }

}
