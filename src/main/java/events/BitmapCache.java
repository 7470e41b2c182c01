/* The data of one logged detector event: the model request and its kind. */
package events;

import requests.ModelRequestBuilder;

public final class BitmapCache {
    public final ModelRequestBuilder request;
    public final int kind;

    public BitmapCache(ModelRequestBuilder request, int kind) {
        this.request = request;
        this.kind = kind;
    }
}
