package com.tencent.open.d;

/**
 * Stand-in for the QQ open SDK's image callback, which no registry serves: code 0 and the local
 * path of the image when it is ready, another code and null when it could not be had.
 */
public interface d {
    void a(int code, String path);
}
