/*
 * Bridges an asynchronous text HTTP response to a JS Promise. A 2xx response resolves with the
 * caller-supplied map filled with "statusCode", "response" and a "headers" map. Failures and other
 * statuses reject with the status code as the error code and the response body as the message.
 */
package com.zenroro.club.sv.rn;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;

class ResolvingTextResponseHandler extends TextHttpResponseHandler {
    final Promise promise;
    final WritableMap responseMap;
    final ApiModule apiModule;

    // Construct for given Promise
    ResolvingTextResponseHandler(ApiModule apiModule, Promise promise, WritableMap responseMap) {
        super();
        this.apiModule = apiModule;
        this.promise = promise;
        this.responseMap = responseMap;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Network errors and error statuses reported by the HTTP library land here.
        promise.reject(String.valueOf(statusCode), responseString, throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode >= 200 && statusCode < 300) {
          responseMap.putInt("statusCode", statusCode);
          responseMap.putString("response", responseString);
          WritableMap headersMap = new WritableNativeMap();
          if (headers != null && headers.length > 0) {
            for (Header header : headers) {
              // When a header name repeats, only the last value is kept.
              headersMap.putString(header.getName(), header.getValue());
            }
          }
          responseMap.putMap("headers", headersMap);
          promise.resolve(responseMap);
        } else {
            // A status outside 200–299 that arrives as a success is still rejected, with an empty
            // IOException as the cause.
            promise.reject(String.valueOf(statusCode), responseString, new IOException());
        }
    }
}
