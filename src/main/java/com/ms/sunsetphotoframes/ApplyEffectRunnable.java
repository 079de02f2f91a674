/*
 * Carries out an effect request for EditImage on the UI thread once ApplyEffectTask hands it over.
 * It turns the clicked effect view's id into an index into EditImage's effect list, or shows
 * mainApp's bitmap again for effect0, and then closes the progress dialog that EditImage opened
 * before the delay.
 */
package com.ms.sunsetphotoframes;

class ApplyEffectRunnable implements Runnable {
    final ApplyEffectTask task;

    ApplyEffectRunnable(ApplyEffectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // effectN uses index N-1, so effect4 applies index 3, which initEffects fills with id 4.
        switch (task.effectId) {
            case R.id.effect0:
                task.editImage.styleImageView.setImageBitmap(task.editImage.mainApp.getBitmap());
                break;
            case R.id.effect1:
                task.editImage.applyEffectAt(0);
                break;
            case R.id.effect2:
                task.editImage.applyEffectAt(1);
                break;
            case R.id.effect3:
                task.editImage.applyEffectAt(2);
                break;
            case R.id.effect4:
                task.editImage.applyEffectAt(3);
                break;
            case R.id.effect5:
                task.editImage.applyEffectAt(4);
                break;
            case R.id.effect6:
                task.editImage.applyEffectAt(5);
                break;
            case R.id.effect7:
                task.editImage.applyEffectAt(6);
                break;
            case R.id.effect8:
                task.editImage.applyEffectAt(7);
                break;
            case R.id.effect9:
                task.editImage.applyEffectAt(8);
                break;
        }
        // Sits outside the switch, so the dialog closes even for an id that matches no case.
        task.editImage.effectProgress.cancel();
    }
}
