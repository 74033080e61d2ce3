/*
 * Encrypts and decrypts strings with a Tink AEAD primitive whose keyset lives in shared
 * preferences and is wrapped by a master key held under the alias from KeystoreKeys. getInstance
 * builds one shared instance, whose constructor registers the AEAD types, makes sure the master
 * key exists, then loads or creates the keyset. encrypt returns Base64 text and decrypt reverses
 * it, with an optional name string bound in as associated data.
 */
package app.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.subtle.Base64;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import strings.StringDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

public class StringEncryptor {

    private static StringEncryptor instance;

    private static final String keysetPrefix;
    private static final String keysetSuffix;
    private final String packageName;
    private final Aead aead;

    static {
        keysetPrefix = StringDecoder.decode(new byte[]{}, "");
        keysetSuffix = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Synchronized so that concurrent first calls build only one instance, and later calls ignore
     * their context. If construction throws, instance stays null and the next call retries.
     */
    public synchronized static StringEncryptor getInstance(Context context) throws IOException, GeneralSecurityException {
        if (instance == null){
            instance = new StringEncryptor(context);
        }
        return instance;
    }

    /**
     * Order matters here: AeadConfig.register must run before getPrimitive, and ensureKey must run
     * before the keyset manager uses the master key URI built from its alias.
     */
    private StringEncryptor(Context context) throws IOException, GeneralSecurityException {
        AeadConfig.register();
        packageName = context.getPackageName();
        String keyUri = KeystoreKeys.ensureKey(KeystoreKeys.keySpec);
        SecurePreferences.KeyScheme keyScheme = SecurePreferences.KeyScheme.DEFAULT;
        aead = new AndroidKeysetManager.Builder()
                .withKeyTemplate(SecurePreferences.ValueScheme.DEFAULT.getTemplate())
                .withSharedPref(context,
                        StringDecoder.decode(new byte[]{}, "") + context.getPackageName(),
                        StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + keyUri)
                .build()
                .getKeysetHandle().getPrimitive(Aead.class);
    }

    /**
     * An empty or null packName means no associated data. Otherwise its UTF-8 bytes are
     * authenticated but not included in the output, so decrypt must be given the same value.
     */
    public String encrypt(String toEncrypt, String packName) throws GeneralSecurityException {
        byte[] byte_to_encrypt = toEncrypt.getBytes(StandardCharsets.UTF_8);
        return Base64.encode(
                this.aead.encrypt(
                        byte_to_encrypt,
                        TextUtils.isEmpty(packName) ?
                                null :
                                packName.getBytes(StandardCharsets.UTF_8)
                )
        );
    }

    public String decrypt(String toDecrypt, String packName) throws GeneralSecurityException {
        // A different packName, altered text or another keyset makes aead.decrypt throw
        // GeneralSecurityException rather than return garbage.
        byte[] input = Base64.decode(toDecrypt, 0);
        ByteBuffer buffer = ByteBuffer.wrap(
                aead.decrypt(
                        input,
                        TextUtils.isEmpty(packName) ?
                                null :
                                packName.getBytes(StandardCharsets.UTF_8)
                )
        );
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }
}
