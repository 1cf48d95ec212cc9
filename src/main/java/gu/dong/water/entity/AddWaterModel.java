/*
 * Immutable event wrapper around a single WaterModel, posted on EventBus so subscribers can react.
 */
package gu.dong.water.entity;

/** Posted with a newly logged record, or with null when the goal changes. */
public class AddWaterModel {

    private final WaterModel model;

    public AddWaterModel(WaterModel model) {
        this.model = model;
    }

    public WaterModel getModel() {
        return model;
    }
}
