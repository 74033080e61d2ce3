/*
 * Provides one fixed Keystore key specification for a 256-bit key usable for both encryption and
 * decryption, and creates that key under its alias on demand. ensureKey checks a spec against a
 * fixed key size, purpose set, block mode and padding. It then looks the alias up in the
 * provider's key store and generates the key only when the alias is absent. The static block has
 * to finish first, because both the lookup and the generation use keystoreProvider.
 */
package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import strings.StringDecoder;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

public final class KeystoreKeys {

    private static String keystoreProvider = "";

    static final String keyAlgorithm;

    static final String keyBlockMode;

    public static final KeyGenParameterSpec keySpec;

    /**
     * Runs once when the class loads, and keySpec is built here, so every caller of keySpec gets
     * the same spec and alias.
     */
    static
    {
        keystoreProvider = StringDecoder.decode(new byte[]{},"");
        keyAlgorithm = StringDecoder.decode(new byte[]{},"");
        keyBlockMode = StringDecoder.decode(new byte[]{},"");
        keySpec = buildKeySpec(StringDecoder.decode(new byte[]{},""));
    }

    /**
     * The purposes are combined bit flags, and exactly one block mode and one padding are set,
     * which matches the single-element arrays that validateSpec compares against.
     */
    private static KeyGenParameterSpec buildKeySpec(String alias)
    {
        return new KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
                .setBlockModes(StringDecoder.decode(new byte[]{},"")
                ).setEncryptionPaddings(StringDecoder.decode(new byte[]{},"")
                ).setKeySize(256)
                .build();
    }

    /**
     * Idempotent per alias: the first call generates the key, and later calls find the alias and
     * return it unchanged. An invalid spec throws IllegalArgumentException before the key store is
     * touched, and any checked exception from the store or the generator propagates to the caller.
     */
    public static String ensureKey(KeyGenParameterSpec spec) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        validateSpec(spec);
        if (!keyExists(spec.getKeystoreAlias()))
        {
            generateKey(spec);
        }
        return spec.getKeystoreAlias();
    }

    private static void validateSpec(KeyGenParameterSpec spec)
    {
        if (spec.getKeySize() != 256)
        {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},"")+spec.getKeySize()+StringDecoder.decode(new byte[]{},""));
        }
        // Arrays.equals needs an exact match in count and order, so a spec listing two block modes
        // fails even if one of them is the expected one.
        if (!Arrays.equals(spec.getBlockModes(), new String[]{StringDecoder.decode(new byte[]{},"")}))
        {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},"") + Arrays.toString(spec.getBlockModes()));
        }
        // This is an exact comparison, not a mask test, so a spec with only PURPOSE_ENCRYPT, or
        // with an extra purpose such as PURPOSE_SIGN, is rejected.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT))
        {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},"") + spec.getPurposes()
            );
        }
        if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{
                StringDecoder.decode(new byte[]{},"")
        }))
        {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{},"") + Arrays.toString(spec.getEncryptionPaddings())
            );
        }
    }

    private static void generateKey(KeyGenParameterSpec spec) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        // The generator is bound to keystoreProvider, so init with the spec creates the key inside
        // that provider under the spec's alias. The returned key object is not kept.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{},""), keystoreProvider);
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    private static boolean keyExists(String keystoreAlias) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        // A KeyStore must be loaded before containsAlias can be called, and a null parameter loads
        // it without a stream or password.
        keyStore.load(null);
        return keyStore.containsAlias(keystoreAlias);
    }
}
