/*
 * Shows the standings after a round and then moves the competition on. enter rebuilds the results
 * view and replays stepCount steps, so the view reopens at the same point. The left soft key or
 * event type 67 advances to the next round, the start of a series, or the final results. The right
 * soft key opens the pause menu. In demo mode the left key only acts once the competition is
 * finished, which matches when the NEXT label is drawn.
 */
package hello;

import javax.microedition.lcdui.Graphics;

public final class SerieResultsGameState implements GameState {
        
    ResultsView resultsView;
    int stepCount = 0;
    
    public final String getName() {
        return "ShowSerieResultsGameState";
    }
    
    /**
     * Checked once at construction: a finished competition turns off GameSession.continueAllowed.
     */
    public SerieResultsGameState( final int stepCount ) {   
        this.stepCount = stepCount;

        if( Midlet.getGame().competition.isFinished() ) {
            GameSession.continueAllowed = false;
        }
    }
    
    public final void enter() {
        resultsView = new ResultsView( Midlet.getGame().competition.jumpers );
        
        resultsView.attach( Midlet.getGame() );      
        resultsView.reset();
        
        // Replaying the steps after reset brings a fresh view to the same position as before.
        for ( int i = 0; i < stepCount; i++ ) {
            resultsView.step();
        }
    }
    
    public final void exit() {
    }
    
    public final void onPointerPressed( final int i ) {
    }
    
   
    public final void onPointerReleased( final int i ) {
    }
    
    
    public final void onEvent( final GameEvent e ) {
        // This path always goes to SerieStartState after nextRound. It does not consult
        // isNewSerie, unlike the left soft key.
        if ( e.getType() == 67 ) {
            if ( !Midlet.getGame().competition.isFinished() ) {
                Midlet.getGame().competition.nextRound();
                Midlet.getGame().setState( new SerieStartState() );
                return;
            }
            Midlet.getGame().setState( new FinalResultsState() );
        }
    }
    
    public final void update(final float dt) {
    }
    
    public final void render(final Graphics canvas) {
      if ( !Midlet.getGame().isPaused() ) {        
           if ( resultsView != null ) {
               resultsView.draw( canvas );         
            }

           // NEXT is shown outside demo mode, or in demo mode once the competition is finished.
           // These are the same cases in which the left soft key acts.
           boolean showNext = !Midlet.isDemoMode();
           if(!showNext) showNext = Midlet.getGame().competition.isFinished();
        
           UiUtils.drawSoftKeys( canvas, !showNext ? null : Midlet.texts.get( TextKeys.language, "SOFT_BUTTON_NEXT" ), Midlet.texts.get( TextKeys.language, "SOFT_BUTTON_PAUSE" ) );
        }       
    }
    
    public final void onKey( final int key ) {
        if ( resultsView != null ) {
            resultsView.handleKey( key );
        }
        
        if ( key == Midlet.rightSoftKey ) {
            Midlet.pauseMenu.open();
        }
        
        else if ( key == Midlet.leftSoftKey ) {
            if ( Midlet.isConnected() ) {
                // Posted whenever connected, before the demo-mode check.
                Midlet.getInstance().getEventQueue().post( new StopEvent() );
            }
            
            if ( !Midlet.isDemoMode() ) {
                if ( !Midlet.getGame().competition.isFinished() ) {
                    // nextRound must come first, because isNewSerie is then read for the round
                    // just entered.
                    Midlet.getGame().competition.nextRound();
                    
                    if(Midlet.getGame().competition.isNewSerie()){
                        Midlet.getGame().setState(new SerieStartState());
                    }
                    else{  
                    Midlet.getGame().setState(new NextJumpState());
                    }
                } 
                
                else {
                    
                    Midlet.getGame().setState( new FinalResultsState() );
                }
           }
           
           else {
            if(Midlet.getGame().competition.isFinished())  Midlet.getGame().setState(new FinalResultsState());
           }
        }
    }
}
