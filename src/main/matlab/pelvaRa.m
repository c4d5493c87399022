function out = pelvaRa(data, channel, type)
% PELVARA  Channel CHANNEL (a column) of the numeric matrix DATA, cast to MATLAB class TYPE.
%   From the command line DATA and CHANNEL arrive as text, and are read as numbers.
if ischar(data)
    data = str2num(data);
end
if ischar(channel)
    channel = str2double(channel);
end
out = cast(data(:, channel), type);
end
