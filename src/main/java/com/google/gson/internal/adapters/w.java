/*
 * Type adapter for java.lang.Class that lets only null through in both directions and throws
 * UnsupportedOperationException for any real value.
 */
package com.google.gson.internal.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class w extends TypeAdapter<Class>
{

    @Override
    public void write(JsonWriter out, Class value)
        throws IOException
    {
        if(value != null)
            throw new UnsupportedOperationException((new StringBuilder()).append("Attempted to serialize java.lang.Class: ").append(value.getName()).append(". Forgot to register a type adapter?").toString());
        else
            out.nullValue();
    }

    @Override
    public Class read(JsonReader in)
        throws IOException
    {
        // The check runs before any token is consumed, so the reader is left on the offending
        // value when the exception is thrown.
        if(in.peek() != JsonToken.NULL)
        {
            throw new UnsupportedOperationException("Attempted to deserialize a java.lang.Class. Forgot to register a type adapter?");
        } else
        {
            in.nextNull();
            return null;
        }
    }
}
