package net.duohuo.magapp.dzrw.classify.event;

/**
 * Posted on the bus by a classify list row; type tells which list sent it.
 */
public class ClassifyEvent {

    /**
     * type is the eventType the sending adapter was built with. position is its adapter position
     * when the row was clicked.
     */
    private final int type;
    private final int id;
    private final int position;

    public ClassifyEvent(int type, int id, int position) {
        this.type = type;
        this.id = id;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
