class LetterScores {

    private final int width = 25, height = 23, maxWidth = 25, maxHeight = 23;

    private short[] letterValues;               // One value per letter, indexed from 'A' to 'Z'.

    private short[] initialLetterValues;        // Copy of the initial letter values.
    
    private short baseScore;

    private short[] digitValues;              // One value per digit, indexed from '0' to '9'.

    private short targetLength = 0;
    private short limit = 0;
    private boolean flag = false;
    
    LetterScores() {

        letterValues = new short[26];
        digitValues = new short[10];
        initialLetterValues = new short[26];
        // Letter Values
        letterValues[8] = 10; // I.
        
        letterValues[4] = 13; // E.
        
        letterValues[23] = 19; // X.
        
        // Chained assignment gives every listed letter the same value.
        letterValues[25] = letterValues[13] = letterValues[2] = 15; // Z, N and C.
        
        letterValues[19] = letterValues[15] = letterValues[0] = 16; // T, P and A.
        
        letterValues[24] = letterValues[10] = letterValues[7] = 18; // Y, K and H.
        
        letterValues[6] = letterValues[3] = letterValues[1] = 17; // G, D and B.
        
        letterValues[17] = letterValues[16] = letterValues[14] = 17; // R, Q and O.
        
        letterValues[21] = letterValues[20] = 17; // V and U.

       
        letterValues[18] = letterValues[9] = 12; // S and J.
        
        letterValues[11] = letterValues[5] = 14; // L and F.
        
        letterValues[12] = 20; // M.
        
        letterValues[22] = 25; // W.

        // Keep a copy of the initial letter values.
        for (int b = 0; b < 26; b++) {
            initialLetterValues[b] = letterValues[b];
        }

        baseScore = 11;
         
        for (int b = 0; b < 10; b++)
            digitValues[b] = 14; // Value for digits.
               
        // Every digit is 14 except 1 at 8 and 7 at 12; these two lines must stay after the fill
        // loop or it would overwrite them.
        digitValues[1] = 8; // For 1.
        digitValues[7] = 12; // For 7.

        targetLength = 11;
        limit = 14;
        
    }

}
