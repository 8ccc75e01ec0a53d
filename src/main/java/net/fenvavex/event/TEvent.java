/*
 * Marks a method as an event handler for the given id. It is retained at runtime so that
 * reflection can find it, and the id defaults to TickPreUpdate.
 */
package net.fenvavex.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TEvent {
    EnumEvent id() default EnumEvent.TickPreUpdate;
}
