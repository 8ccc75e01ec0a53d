/*
 * Runtime-visible module metadata: a required name, a keybind defaulting to 0, and a category
 * defaulting to MODS.
 */
package net.fenvavex.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TMod
{
  String name();
  
  int keybind() default 0;
  
  TCat cat() default TCat.MODS;
}
