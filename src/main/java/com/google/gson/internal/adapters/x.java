/*
 * Type adapter that reads a JSON array of integers into an AtomicIntegerArray and writes one back
 * as an array of numbers. Null handling comes from the nullSafe wrapper applied in v, not from
 * this class.
 */
package com.google.gson.internal.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerArray;

final class x extends TypeAdapter<AtomicIntegerArray>
{

    @Override
    public AtomicIntegerArray read(JsonReader in)
        throws IOException
    {
        // Values go into a list first, because the length is known only at endArray. [4, 7]
        // becomes a length-2 array, and [] becomes a length-0 array.
        List<Integer> arraylist = new ArrayList<>();
        in.beginArray();
        while(in.hasNext())
        {
            try
            {
                arraylist.add(Integer.valueOf(in.nextInt()));
            }
            catch(NumberFormatException numberformatexception)
            {
                // nextInt fails on values such as 1.5 or numbers beyond int range; that failure is
                // rethrown as a JsonSyntaxException.
                throw new JsonSyntaxException(numberformatexception);
            }
        }
        in.endArray();
        int size = arraylist.size();
        AtomicIntegerArray atomicintegerarray = new AtomicIntegerArray(size);
        for(int j = 0; j < size; j++)
            atomicintegerarray.set(j, arraylist.get(j).intValue());

        return atomicintegerarray;
    }

    @Override
    public void write(JsonWriter out, AtomicIntegerArray atomicintegerarray)
        throws IOException
    {
        out.beginArray();
        int i = 0;
        int j = atomicintegerarray.length();
        // Each element is read with its own get call while the loop runs.
        for(; i < j; i++)
            out.value(atomicintegerarray.get(i));

        out.endArray();
    }
}
