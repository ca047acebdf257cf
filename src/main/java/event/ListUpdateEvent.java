package event;

import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

/**
 * Carries new header modules for a home page.
 */
public class ListUpdateEvent {
    public List<ModuleItemEntity> data;

    /**
     * Null until a sender assigns the public field.
     */
    public List<ModuleItemEntity> getData() {
        return data;
    }
}
