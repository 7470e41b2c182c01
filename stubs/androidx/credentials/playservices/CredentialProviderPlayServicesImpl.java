// Stand-in for the sign-in library's Play-services credential provider. Its compiler-made lambda
// bodies hand a result to a callback that the caller passes as null here, so each does nothing.
package androidx.credentials.playservices;

public final class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$33t67ADGbdHQ3I8DmDG2pssxk8c(Object callback) {
    }

    public static void $r8$lambda$AHEPAGD45_gIS5fVQxoF8ULId_Y(Object callback) {
    }

    public static void $r8$lambda$CzTvhVIglA1BRk85Mc5RmIPn_9A(Object callback) {
    }

    public static void $r8$lambda$5b_NZniORttBMkbFQZx_nT7Z9tM(Object callback) {
    }

    public static void $r8$lambda$VaWGKHMq8i7_ItapkC_lFK107fk(Object callback) {
    }

    public static void $r8$lambda$DfT1zIu2fR0eiSNwtnuBSJy7kq8(Object callback) {
    }

    public static void $r8$lambda$4jXvrTRoERmCISXRfwXYkLdVeEA(Object callback) {
    }

    private CredentialProviderPlayServicesImpl() {
    }
}
