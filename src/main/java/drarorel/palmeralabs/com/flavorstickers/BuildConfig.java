package drarorel.palmeralabs.com.flavorstickers;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.palmeralabs.hair_beard_moustache_stickers";
    public static final String BUILD_TYPE = "app_hair_beard_release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "app_hair_beard";
    public static final int VERSION_CODE = 44;
    public static final String VERSION_NAME = "19.3";

    public static final boolean mostrar_anuncios = true;

    public static final String pk_r = "BAQADIw+EY8lMy5QLdaB6BlbxDYQSuTIZ0dWYhEbS1mS+ZvW8TpPX0h6MIY5jDtoSVAa8gFa9L9GnY5JbzVtMSb2Vn8Dd4nO1wZoJJwy+0pE/IWa1ku04/wBIY39g3EOY8mMev2Qtx1p1TLeQTBJjtrZqUXMSqmmuKcZ2iaTfndJinlR1P8qfsYhlgStf3yeeGGpmYhtcNl48vRxDtf6MTA9sKKtpSlwUGTws0bgeC126oTW4S+NxPD0/AfB2iOU84EEC60/PDFGN9LoteL/cWY3o+cucTNJ+aP4c+WhED1yIYzjo0NfZ1UaH+4ccC1WZ3qnIkqpMi6TvkaZ4qo34bBR55kgAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
    public static final String pk_r_p = "BAQADIw+EY8lMy5QLdaB6BlbxDYQSuTIZ0dWYhEbS1mS+ZvW8TpPX0h6MIY5jDtoSVAa8gFa9L9GnY5JbzVtMSb2Vn8Dd4nO1wZoJJwy+0pE/IWa1ku04/wBIY39g3EOY8mMev2Qtx1p1TLeQTBJjtrZqUpAlMerAXMSqmmuKcZ2iaTfndJinlR1P8qfsYhlgStf3yeeGGpmYhtcNl48vRxDtf6MTA9sKKtpSlwUGTws0bgeC126oTW4S+NxPD0/AfB2iOU84EEC60/PDFGN9LoteL/cWY3o+cucTNJ+aP4c+WhED1yIYzjo0NfZ1UaH+4ccC1WZ3qnIkqpMi6TvkaZ4qo34bBR55kgAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";


    public static final String admob_app_id = "ca-app-pub-0000000000000000~0000000000";
    public static final String in_app_no_ads_sku = "no_ads";
}
