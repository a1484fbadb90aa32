/*
 * Holds a shared set of Gson type adapters for JDK value types, plus factories that pair an
 * adapter with the class or classes it serves. Static fields are initialized in textual order, so
 * each factory built from an adapter field is declared below that adapter. Four helpers build
 * factories: from one type, from a primitive and boxed pair, from a base type with a subtype, or
 * from a base type alone. A nested adapter maps enum constants to and from their JSON names.
 */
package com.google.gson.internal.adapters;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class v
{

    public static final TypeAdapter<Class> a = new w();
    /**
     * Must stay below a. Static initializers run top to bottom, so a factory placed above its
     * adapter would capture null.
     */
    public static final TypeAdapterFactory b = a(Class.class, a);
    public static final TypeAdapter<BitSet> c = new ah();
    public static final TypeAdapterFactory d = a(BitSet.class, c);
    public static final TypeAdapter<Boolean> e = new at();
    public static final TypeAdapter<Boolean> f = new bb();
    /**
     * Boolean and boolean fields both use e, not f.
     */
    public static final TypeAdapterFactory g = a(boolean.class, Boolean.class, e);
    public static final TypeAdapter<Number> h = new bc();
    public static final TypeAdapterFactory i = a(byte.class, Byte.class, h);
    public static final TypeAdapter<Number> j = new bd();
    public static final TypeAdapterFactory k = a(short.class, Short.class, j);
    public static final TypeAdapter<Number> l = new be();
    public static final TypeAdapterFactory m = a(int.class, Integer.class, l);
    /**
     * nullSafe lets bf skip null handling: JSON null reads as null, and a null value writes as
     * JSON null.
     */
    public static final TypeAdapter<AtomicInteger> n = (new bf()).nullSafe();
    public static final TypeAdapterFactory o = a(AtomicInteger.class, n);
    public static final TypeAdapter<AtomicBoolean> p = (new bg()).nullSafe();
    public static final TypeAdapterFactory q = a(AtomicBoolean.class, p);
    /**
     * x calls beginArray without checking for null, so the nullSafe wrapper is what turns JSON
     * null into a null array.
     */
    public static final TypeAdapter<AtomicIntegerArray> r = (new x()).nullSafe();
    public static final TypeAdapterFactory s = a(AtomicIntegerArray.class, r);
    public static final TypeAdapter<Number> t = new y();
    public static final TypeAdapter<Number> u = new z();
    public static final TypeAdapter<Number> v = new aa();
    public static final TypeAdapter<Number> w = new ab();
    /**
     * Only w backs the Number factory; t, u and v get no factory in this class.
     */
    public static final TypeAdapterFactory x = a(Number.class, w);
    public static final TypeAdapter<Character> y = new ac();
    public static final TypeAdapterFactory z = a(char.class, Character.class, y);
    public static final TypeAdapter<String> A = new ad();
    public static final TypeAdapter<BigDecimal> B = new ae();
    public static final TypeAdapter<BigInteger> C = new af();
    /**
     * The String factory uses A; B and C get no factory in this class.
     */
    public static final TypeAdapterFactory D = a(String.class, A);
    public static final TypeAdapter<StringBuilder> E = new ag();
    public static final TypeAdapterFactory F = a(StringBuilder.class, E);
    public static final TypeAdapter<StringBuffer> G = new ai();
    public static final TypeAdapterFactory H = a(StringBuffer.class, G);
    public static final TypeAdapter<URL> I = new aj();
    public static final TypeAdapterFactory J = a(URL.class, I);
    public static final TypeAdapter<URI> K = new ak();
    public static final TypeAdapterFactory L = a(URI.class, K);
    public static final TypeAdapter<InetAddress> M = new al();
    /**
     * Built with the single-type b helper, which creates an ay factory, unlike the av factories
     * used for URL and URI.
     */
    public static final TypeAdapterFactory N = b(InetAddress.class, M);
    public static final TypeAdapter<UUID> O = new am();
    public static final TypeAdapterFactory P = a(UUID.class, O);
    public static final TypeAdapter<Currency> Q = (new an()).nullSafe();
    public static final TypeAdapterFactory R = a(Currency.class, Q);
    /**
     * A factory class of its own, not built from an adapter by one of the helpers.
     */
    public static final TypeAdapterFactory S = new ao();
    public static final TypeAdapter<Calendar> T = new aq();
    /**
     * Pairs Calendar with GregorianCalendar through the subtype helper, both served by T.
     */
    public static final TypeAdapterFactory U = b(Calendar.class, GregorianCalendar.class, T);
    public static final TypeAdapter<Locale> V = new ar();
    public static final TypeAdapterFactory W = a(Locale.class, V);
    public static final TypeAdapter<JsonElement> X = new as();
    public static final TypeAdapterFactory Y = b(JsonElement.class, X);
    public static final TypeAdapterFactory Z = new au();

    /**
     * Wraps one class and its adapter in an av factory.
     */
    public static <TT> TypeAdapterFactory a(Class<TT> type, TypeAdapter<TT> typeAdapter)
    {
        return new av(type, typeAdapter);
    }

    /**
     * Wraps a primitive class, its boxed class and one adapter in an aw factory, so both forms
     * share the adapter.
     */
    public static <TT> TypeAdapterFactory a(Class<TT> primitiveType, Class<TT> boxedType, TypeAdapter<? super TT> typeAdapter)
    {
        return new aw(primitiveType, boxedType, typeAdapter);
    }

    /**
     * Wraps a base type, a subtype and an adapter in an ax factory.
     */
    public static <TT> TypeAdapterFactory b(Class<TT> baseType, Class<? extends TT> subType, TypeAdapter<? super TT> typeAdapter)
    {
        return new ax(baseType, subType, typeAdapter);
    }

    /**
     * Wraps a base type and its adapter in an ay factory.
     */
    public static <T1> TypeAdapterFactory b(Class<T1> baseType, TypeAdapter<T1> typeAdapter)
    {
        return new ay(baseType, typeAdapter);
    }

    /**
     * Reads and writes enum constants by name. A SerializedName value, when present, replaces the
     * constant's own name, and its alternates are also accepted when reading.
     */
    static final class a<T extends Enum<T>> extends TypeAdapter<T>
    {

        /**
         * Maps each JSON name, alternates included, to its constant; only read uses it.
         */
        private final Map<String, T> a = new HashMap<>();
        /**
         * Maps each constant to the one name it is written as; alternates never appear here.
         */
        private final Map<T, String> b = new HashMap<>();

        @Override
        public T read(JsonReader in)
            throws IOException
        {
            if(in.peek() == JsonToken.NULL)
            {
                in.nextNull();
                return null;
            } else
            {
                // A string with no map entry reads as null rather than throwing.
                return a.get(in.nextString());
            }
        }

        @Override
        public void write(JsonWriter out, T constant)
            throws IOException
        {
            String s;
            if(constant == null)
                s = null;
            else
                s = b.get(constant);
            // A null constant leaves s null, and the writer emits JSON null for it.
            out.value(s);
        }

        public a(Class<T> classOfT)
        {
            try
            {
                // Example: RED annotated with value "red" and alternate "r" reads from "red" or
                // "r", and is written as "red".
                for(T constant : classOfT.getEnumConstants())
                {
                    String s = constant.name();
                    // Looks up the public field by the constant's name; if none exists, the catch
                    // below turns the NoSuchFieldException into an AssertionError.
                    SerializedName annotation = classOfT.getField(s).getAnnotation(SerializedName.class);
                    if(annotation != null)
                    {
                        s = annotation.value();
                        String[] alternates = annotation.alternate();
                        int k = alternates.length;
                        int l = 0;
                        // Alternates are stored before the primary name. Where two keys are the
                        // same string, the later put replaces the earlier, so the last constant
                        // declared wins.
                        while(l < k)
                        {
                            a.put(alternates[l], constant);
                            l++;
                        }
                    }
                    a.put(s, constant);
                    b.put(constant, s);
                }
            }
            catch(NoSuchFieldException nosuchfieldexception)
            {
                throw new AssertionError("Missing field in " + classOfT.getName(), nosuchfieldexception);
            }
        }
    }

}
