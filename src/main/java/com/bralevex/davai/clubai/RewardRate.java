package com.bralevex.davai.clubai;

/**
 * Holds a reward-rate name and rate, shown as one RewardRatesAdapter row.
 */
public class RewardRate {
    public String name;
    public Double rate;

    public RewardRate(String n, Double r) {
        name = n;
        rate = r;
    }
}
