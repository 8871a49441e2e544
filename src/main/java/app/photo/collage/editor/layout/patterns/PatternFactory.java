package app.photo.collage.editor.layout.patterns;

import java.util.ArrayList;
import java.util.List;

import app.photo.collage.editor.layout.model.Pattern;

public class PatternFactory {
	
	// Builds every variant of the given pattern group; unknown groups give an empty list.
	public static List<Pattern> createPatterns(int patternId){
		// Each call builds a new list, so changes one caller makes don't reach another.
		List<Pattern> layoutFactories = new ArrayList<>();
		switch(patternId) {
		// Each loop bound must equal that class's getSize. For groups 5, 7 and 9 the bounds are
		// 17, 9 and 8. An unknown patternId matches no case and returns the empty list.
		case 1: for(int i =0;i<6;i++) layoutFactories.add(new SixStateGridLayout(i)); break;
		case 2: for(int i =0;i<6;i++) layoutFactories.add(new SixStateHalfLayout(i)); break;
		case 3:
			for(int i =0;i<6;i++)
				layoutFactories.add(new ThreePaneLayout(i)); 
			break;
		case 4:
			for(int i = 0;i<8;i++)
				layoutFactories.add(new FourPaneLayout(i));
			break;
        case 5:
            for(int i = 0;i<17;i++)
                layoutFactories.add(new Pattern5(i));
            break;
        case 6:
            for(int i = 0;i<12;i++)
                layoutFactories.add(new SixPaneLayout(i));
            break;
        case 7:
            for(int i = 0;i<9;i++)
                layoutFactories.add(new Pattern7(i));
            break;
		case 8:
			for(int i = 0;i<11;i++) 
				layoutFactories.add(new EightPaneLayout(i));
			break;
		case 9: 
			for(int i = 0;i<8;i++)
				layoutFactories.add(new Pattern9 (i));
			break;
			
		}
		
		
		return layoutFactories;
		
	}

	// The layout the editor opens: variant themeId of the group for pieceSize photos (the first one
	// when out of range). type is the picker's kind flag; each group here holds one kind.
	public static Pattern createLayout(int type, int pieceSize, int themeId) {
		List<Pattern> patterns = createPatterns(pieceSize);
		if (patterns.isEmpty()) return null;
		return patterns.get(themeId >= 0 && themeId < patterns.size() ? themeId : 0);
	}

	// The layouts offered for pieceSize photos, in the order of their theme ids.
	public static List<Pattern> createIndexes(int pieceSize) {
		return createPatterns(pieceSize);
	}
}
