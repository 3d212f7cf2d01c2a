// Stand-in for Angelica's API: marks a block renderer as safe to call from several render threads.
package com.gtnewhorizons.angelica.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ThreadSafeISBRH {
    boolean perThread();
}
