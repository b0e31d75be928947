/*
 * Holds a level and its coin and experience reward; every value is set once in the constructors
 * and never changed. objectId is kept as given, and nothing checks the amounts.
 */
package com.calsalor.yiyoushuo.data.entity.level;

/**
 * A level reached, with its rewards.
 */
public class UpgradeLevel {

    private int objectId;
    private Value value;

    public UpgradeLevel(int objectId, Value value) {
        this.objectId = objectId;
        this.value = value;
    }

    public int getObjectId() {
        return objectId;
    }

    public Value getValue() {
        return value;
    }

    public static class Value {
        private int coin;
        private int exp;

        public Value(int coin, int exp) {
            this.coin = coin;
            this.exp = exp;
        }

        public int getCoin() {
            return coin;
        }

        public int getExp() {
            return exp;
        }
    }
}
