package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a field's JSON name. It is only a mark: Gson reads the field names.
 */
@Target(ElementType.FIELD)
public @interface JsonKey {
    String value();
}
