package fenvavel.etfuturum.entities;

/**
 * Implemented by riders that report their jump input.
 */
public interface RiderInput {

    /**
     * @return whether the rider is currently jumping
     */
    boolean etfuturum$isJumping();
}
