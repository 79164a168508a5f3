/*
 * Injection qualifier that picks out one binding among several of the same type.
 */
package ValbeFen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface SecondaryQualifier {
}
