/*
 * Tracks which forms listen to which named app events and turns a signal into expression tasks on
 * each listening form's chain queue. registerForm adds a form under each of its handler keys after
 * checking every key against the event definitions of the mobile definition. sendSignal looks up
 * the forms for a key and either pushes the handler's content at once or, for handlers that wait
 * for the form to open, records the key as pending for that form. onFormShow then drains that
 * form's pending keys into its chain queue, so it must come after the signal to take effect.
 */
package com.vellelia.yeslibrary.app;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaEventHandler;
import com.vellelia.yeslibrary.meta.form.MetaEventHandlerCollection;
import com.vellelia.yeslibrary.meta.mobiledef.MetaEventDefCollection;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class AppEventManagerImpl implements IAppEventManager {
    final IAppData context;
    /**
     * Event key to the forms registered for it; a set whose forms have all been unregistered stays
     * in the map as an empty set.
     */
    final HashMap<String, HashSet<IForm>> map;
    /**
     * Form to the event keys signalled while it waited to be shown; being a HashSet, a key
     * signalled several times before the form opens is held once.
     */
    final HashMap<IForm, HashSet<String>> onFormShowList;

    public AppEventManagerImpl(IAppData context) {
        super();
        this.context = context;
        this.map = new HashMap<String, HashSet<IForm>>();
        this.onFormShowList = new HashMap<IForm, HashSet<String>>();
    }

    @Override
    public void unregisterForm(IForm form) {
        // Every key's set is scanned because the map is keyed by event, not by form.
        for (HashSet<IForm> set : this.map.values()) {
            set.remove(form);
        }
        this.onFormShowList.remove(form);
    }

    @Override
    public void registerForm(IForm form) {
        MetaEventHandlerCollection mc = form.getMetaForm().getEventHandlerCollection();
        if (mc == null) {
            return;
        }
        IMetaFactory mf = this.context.getMetaFactory();
        MetaMobileDef def = null;
        // A failure to load the mobile definition is only logged, and the form is then left
        // unregistered without any error reaching the caller.
        try {
            def = mf.getMobileDef(null);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }
        if (def == null) {
            return;
        }
        MetaEventDefCollection edc = def.getEventDefCollection();
        // 对每一个有效的事件，进行注册.
        for (MetaEventHandler eh : mc) {
            final String key = eh.getKey();
            // Throwing here leaves keys handled earlier in this loop registered, so the form can
            // end up listening to only part of its events.
            if (edc == null || !edc.containsKey(key)) {
                throw new RuntimeException(String.format("Form %s的事件处理器%s未注册", form.getKey(), key));
            }
            HashSet<IForm> set = null;
            if (this.map.containsKey(key)) {
                set = this.map.get(key);
            } else {
                set = new HashSet<>();
                this.map.put(key, set);
            }
            // Set semantics make registering the same form twice harmless.
            set.add(form);
        }
    }

    @Override
    public void sendSignal(String key) {
        HashSet<IForm> set = this.map.get(key);
        if (set != null) {
            for (IForm form : set) {
                MetaEventHandlerCollection mc = form.getMetaForm().getEventHandlerCollection();
                if (mc == null) {
                    continue;
                }
                MetaEventHandler eh = mc.get(key);
                if (eh == null) {
                    continue;
                }
                // Trigger 0 runs at once, trigger 1 waits for the form to be shown, and any other
                // value does nothing. For example, a form whose handler for the key has trigger 1
                // only gets a pending entry here, and its task is pushed later by onFormShow.
                if (eh.getTrigger() == 0) {
                    // 如果触发类型为【立即】
                    // 直接放至表达式链中执行即可.
                    form.getChainQueue().push(new ChainEvalTask(form, null, null, eh.getContent()));
                } else if (eh.getTrigger() == 1) {
                    // 否则如果触发类型为【等待表单打开】
                    // 只有当表单打开后才能执行.
                    // 此处应放至列表中,等待事件执行。
                    HashSet<String> keySet = null;
                    if (this.onFormShowList.containsKey(form)) {
                        keySet = this.onFormShowList.get(form);
                    } else {
                        keySet = new HashSet<String>();
                        this.onFormShowList.put(form, keySet);
                    }
                    keySet.add(key);
                }
                // 否则不处理.
            }
        }
    }

    @Override
    public void onFormShow(IForm form) {
        MetaEventHandlerCollection mc = form.getMetaForm().getEventHandlerCollection();
        // A form without a handler collection returns before its pending set is removed, so its
        // pending keys stay stored.
        if (mc == null) {
            return;
        }
        // 已执行过的事件, 用于合并重复的事件.
        HashSet<String> mergeList = new HashSet<String>();
        // 当表单显示时，需要执行该表单的事件
        HashSet<String> keySet = this.onFormShowList.remove(form);
        // Because the entry is removed up front, each pending key is handled by at most one show;
        // a later show finds nothing until new signals arrive.
        if (keySet == null) {
            return;
        }
        for (Iterator<String> itr = keySet.iterator(); itr.hasNext(); ) {
            final String key = itr.next();
            MetaEventHandler eh = mc.get(key);
            if (eh == null) {
                continue;
            }
            // Only keys whose handler has trigger 1 are run; any other pending key is just removed
            // below.
            if (eh.getTrigger() == 1) {
                // 如果不是合并事件，
                // 或则还没有曾经执行过该事件，
                // 都要执行该事件.
                if (!eh.isMergeEvent() || !mergeList.contains(key)) {
                    form.getChainQueue().push(new ChainEvalTask(form, null, null, eh.getContent()));
                }
                // 把该事件标记为已执行过。
                mergeList.add(key);
            }
            // 删除该元素.
            itr.remove();

        }
    }


    /**
     * Drops every registration and pending key at once, unlike unregisterForm, which works on a
     * single form.
     */
    public void clear() {
        this.map.clear();
        this.onFormShowList.clear();
    }

}
