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
				layoutFactories.add(new Pattern3(i)); 
			break;
		case 4:
			for(int i = 0;i<8;i++)
				layoutFactories.add(new Pattern4 (i));
			break;
        case 5:
            for(int i = 0;i<17;i++)
                layoutFactories.add(new Pattern5(i));
            break;
        case 6:
            for(int i = 0;i<12;i++)
                layoutFactories.add(new Pattern6(i));
            break;
        case 7:
            for(int i = 0;i<9;i++)
                layoutFactories.add(new Pattern7(i));
            break;
		case 8:
			for(int i = 0;i<11;i++) 
				layoutFactories.add(new Pattern8(i));
			break;
		case 9: 
			for(int i = 0;i<8;i++)
				layoutFactories.add(new Pattern9 (i));
			break;
			
		}
		
		
		return layoutFactories;
		
	}

}
