package com.ralnonor.lwp.solar_power;

/**
 * Class that smooths continuous data from a source.
 */
public class Smoother
{
    private float threshold = 0.01f;
    private float gain = 0.001f;
    private float damping = 0.9f;
    private float[] velocities;
    private float[] values;
    private boolean[] settled;

    /**
     * Constructor. The given array holds the smoothed values and is updated in place.
     * @param data initial values
     */
    public Smoother(float[] data) {
        // The caller's array is kept, not copied; step writes into it and returns it.
        values = data;
        velocities = new float[values.length];
        settled = new boolean[values.length];
    }

    /**
     * Not clamped; a value of 1 or more stops the motion from decaying.
     */
    public void setDamping(float damping) {
        this.damping = damping;
    }

    public void setValues(float[] targetValues) {
        for (int i = 0; i < this.values.length; i++) {
            // Values jump to the targets at once while velocities are kept; targetValues must be
            // at least as long.
            this.values[i] = targetValues[i];
        }
    }

    public boolean[] getSettled() {
        return settled;
    }

    public void setGain(float gain) {
        this.gain = gain;

        if (this.gain < 0) {
            this.gain = 0;
        }
    }

    /**
     * Steps the algorithm once.
     * @param data target values
     * @return the smoothed values
     */
    public float[] step(float[] data) {
        float diff;

        for (int i = 0; i < this.settled.length; i++) {
            // Settled is judged from the distance before this step's move, not from velocity.
            this.settled[i] = true;
        }

        // data must be at least as long as values. Each step applies v = (v + diff*gain)*damping;
        // moving from 0 toward 1 with the defaults, the first step moves 0.0009.
        for (int i = 0; i < this.values.length; i++) {

            //Get difference between origin and target
            diff = data[i]-this.values[i];

            //Not settled yet
            if(Math.abs(diff) > this.threshold) {
                this.settled[i] = false;
            }

            //Apply spring effect
            this.velocities[i] += (diff * gain);

            //Damp motion
            this.velocities[i] *= this.damping;

            //Move origin
            this.values[i] += this.velocities[i];
        }
        return this.values;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }
}
