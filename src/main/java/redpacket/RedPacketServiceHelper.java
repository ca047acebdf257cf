/*
 * One instance, created eagerly and reached through getInstance. Its service and permission
 * methods have empty bodies, so calling them changes nothing.
 */
package redpacket;

public class RedPacketServiceHelper {
    private static final RedPacketServiceHelper INSTANCE = new RedPacketServiceHelper();

    public static RedPacketServiceHelper getInstance() {
        return INSTANCE;
    }

    public void resetService() {
    }

    public void bindService(boolean rebind) {
    }

    public void unbindService() {
    }

    public void checkPermission() {
    }
}
