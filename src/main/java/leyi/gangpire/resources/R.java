package leyi.gangpire.resources;

/**
 * Resource identifiers.
 */
public final class R {

    private R() {}

    public static final class drawable {

        private drawable() {}

        public static final int notification_icon = 2131165527;
    }

    public static final class mipmap {

        private mipmap() {}

        public static final int icon_launcher = 2131623938;

        public static final int icon_launcher_background = 2131623939;

        public static final int icon_launcher_foreground = 2131623940;

        public static final int icon_launcher_round = 2131623941;
    }

    public static final class style {

        private style() {}

        public static final int LeyiFullScreenTheme = 2131886280;
    }

    public static final class xml {

        private xml() {}

        public static final int network_security_config = 2132017152;
    }
}
