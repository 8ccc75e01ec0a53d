/*
 * Runtime-kept field marker read by ModuleManager: min and max bound numeric settings, and the
 * first entry of modes decides between string and mode values.
 */
package net.fenvavex.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TValue
{
  String name();
  
  double min() default 0.0D;
  
  double max() default 0.0D;
  
  String[] modes() default {""};
  
  boolean display() default true;
  
  boolean keybind() default false;
}
