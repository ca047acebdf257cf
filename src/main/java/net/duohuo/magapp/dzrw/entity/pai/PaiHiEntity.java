package net.duohuo.magapp.dzrw.entity.pai;

/**
 * The greetings a user can pick from to say hi.
 */
public class PaiHiEntity {

    /**
     * Public fields with no accessors. id stays 0 and text null until filled.
     */
    public static class PaiHiData {
        public int id;
        public String text;
    }
}
