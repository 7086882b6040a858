// Stand-in for AdMob's internal reflective call; decrypt() decodes nothing.
package ads;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public class ReflectiveCall {

    public Holder holder;
    public String className;
    public String methodName;
    public Class<?>[] paramTypes;
    public Method method;
    public CountDownLatch latch;

    public String decrypt(byte[] key, String value) throws ReflectionException, UnsupportedEncodingException {
        return null;
    }

    public static class Holder {

        public ClassLoader loader;
        public byte[] key;
    }
}
