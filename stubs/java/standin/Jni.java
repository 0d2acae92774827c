/* Part of the native stand-in (stubs/): reaches the project's private members by reflection, as
 * the native library does through JNI. An exception thrown inside reaches the caller as it is. */
package standin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class Jni
{
   static Object construct(Class<?> type, Class<?>[] types, Object... args) throws Exception
   {
      Constructor<?> constructor = type.getDeclaredConstructor(types);
      constructor.setAccessible(true);
      try
      {
         return constructor.newInstance(args);
      }
      catch (InvocationTargetException e)
      {
         throw cause(e);
      }
   }

   static Object invoke(Object target, String name, Class<?>[] types, Object... args) throws Exception
   {
      Method method = target.getClass().getDeclaredMethod(name, types);
      method.setAccessible(true);
      try
      {
         return method.invoke(target, args);
      }
      catch (InvocationTargetException e)
      {
         throw cause(e);
      }
   }

   static Object field(Class<?> type, Object target, String name) throws Exception
   {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(target);
   }

   private static Exception cause(InvocationTargetException e)
   {
      if (e.getCause() instanceof Error)
         throw (Error) e.getCause();
      return (Exception) e.getCause();
   }
}
