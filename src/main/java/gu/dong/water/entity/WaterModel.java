/*
 * Persisted water record holding an amount in ml and a time in epoch milliseconds, saved and read
 * through LitePalSupport.
 */
package gu.dong.water.entity;

import org.litepal.crud.LitePalSupport;

public class WaterModel extends LitePalSupport {

    private int amount;
    private long time;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
