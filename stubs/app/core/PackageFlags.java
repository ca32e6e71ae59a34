package app.core;

import android.content.pm.PackageManager;

// Stand-in for appcompat's AppLocalesMetadataHolderService.getServiceInfoFlagsForLegacyPlatforms
// (renamed library code): the flag that lets getServiceInfo find the disabled metadata service.
public final class PackageFlags {
    private PackageFlags() {
    }

    public static int base() {
        return PackageManager.MATCH_DISABLED_COMPONENTS;
    }
}
