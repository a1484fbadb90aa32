/*
 * Adapts an okhttp3 client to Picasso's Downloader. load runs a blocking call, rejects
 * unsuccessful responses and hands Picasso the body stream. shutdown closes the client's disk
 * cache if it has one.
 */
package com.garmetro.mylibrary.network;

import android.net.Uri;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Picasso 2.5 的下载器，经由应用的 okhttp3 客户端取图片。
 */
public class OkHttpImageDownloader implements Downloader {
    private final OkHttpClient client;

    public OkHttpImageDownloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        okhttp3.Response response = client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
        if (!response.isSuccessful()) {
            // The body will never be read here, so the response is closed before throwing with its
            // status code.
            response.close();
            throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
        }
        ResponseBody body = response.body();
        // The stream stays open for Picasso to read; the cached flag is true when okhttp answered
        // from its cache, and the length may be -1 when unknown.
        return new Response(body.byteStream(), response.cacheResponse() != null, body.contentLength());
    }

    @Override
    public void shutdown() {
        if (client.cache() != null) {
            try {
                // Close errors are ignored since shutdown has nothing left to do with the cache.
                client.cache().close();
            } catch (IOException ignored) {
            }
        }
    }
}
