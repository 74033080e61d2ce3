package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

/**
 * The schemes that encrypted preferences use: one for their keys, one for their values.
 */
public final class SecurePreferences {
    private SecurePreferences() {
    }

    public enum KeyScheme {
        DEFAULT
    }

    public enum ValueScheme {
        DEFAULT("AES256_GCM");

        private final String templateName;

        ValueScheme(String templateName) {
            this.templateName = templateName;
        }

        public KeyTemplate getTemplate() throws GeneralSecurityException {
            return KeyTemplates.get(templateName);
        }
    }
}
